package ads.dispatch;

/** A loaded native template ad, handed to its listener. */
public interface TemplateAd {
    Object zzb();
}

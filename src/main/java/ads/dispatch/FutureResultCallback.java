package ads.dispatch;

/** Told a future's failure (zza) or value (zzb). */
public interface FutureResultCallback {
    void zza(Throwable failure);

    void zzb(Object value);
}

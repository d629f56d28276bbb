package ixbezo.cucumbering.data.network.model.sub;

import com.google.gson.annotations.SerializedName;

/**
 * The app's entry in the ad server's init config: whether ads are live, the newest version code,
 * whether updating is forced, and where the update is (empty for the store page).
 */
public class AppInFor {
    @SerializedName("live")
    public int live;
    @SerializedName("versioncode")
    public int versioncode;
    @SerializedName("force_update")
    public int force_update;
    @SerializedName("nextone")
    public String nextone;

    public int getForce_update() {
        return force_update;
    }

    public String getNextone() {
        return nextone;
    }
}

package quabebex.peanutbutterjellytimechallenge.model;

/**
 * a POJO that represent the Ad mob data for obtain app.
 */

public class Admob {


    /**
     * Field names match the preference keys written by getAdmobIds.
     */
    private String appUnitId;

    private String bannerUnitId;

    public String getAppUnitId() {
        return appUnitId;
    }

    public String getBannerUnitId() {
        return bannerUnitId;
    }
}

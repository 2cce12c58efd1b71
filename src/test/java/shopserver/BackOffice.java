package shopserver;

import java.util.Arrays;

/** What the shop owner changes in the server's back office, for tests. */
public final class BackOffice {

    private BackOffice() {
    }

    /** The shop turns the tweeter threshold on or off. */
    public static void setThresholdOpen(ShopServer server, boolean open) {
        synchronized (server.state()) {
            server.state().getTweeter().thresholdOpen = open;
        }
    }

    /** The shop approves the account's tweeter application: the applicant becomes a tweeter. False when he has none. */
    public static boolean approveTweeter(ShopServer server, String mobile) {
        synchronized (server.state()) {
            if (server.state().getTweeter().applications.remove(mobile) == null) return false;
            server.state().getAccount(mobile).isGuider = "true";
            return true;
        }
    }

    /** The shop keeps only this poster template. */
    public static void keepOnlyPosterTemplate(ShopServer server, String templateId) {
        synchronized (server.state()) {
            server.state().getMine().templates.removeIf(t -> !t[0].equals(templateId));
        }
    }

    /** The shop takes a published material back into review: it leaves the feed. */
    public static void takeDownMaterial(ShopServer server, String materialId) {
        synchronized (server.state()) {
            server.state().getMaterial(materialId).status = "10";
        }
    }

    /** The shop changes what a coupon is worth (coupon_val). */
    public static void setCouponValue(ShopServer server, String couponId, String value) {
        synchronized (server.state()) {
            PromotionData.byId(server.state().promotion().coupons, couponId).put("coupon_val", value);
        }
    }

    /** The shop changes what a share voucher is worth (once_issue). */
    public static void setVoucherValue(ShopServer server, String voucherId, String value) {
        synchronized (server.state()) {
            PromotionData.byId(server.state().promotion().shareCards, voucherId).put("once_issue", value);
        }
    }

    /** The shop points a material at these pictures of its file store (a path it doesn't hold answers 404). */
    public static void setMaterialPictures(ShopServer server, String materialId, String... paths) {
        synchronized (server.state()) {
            State.Material material = server.state().getMaterial(materialId);
            material.imgs.clear();
            material.imgs.addAll(Arrays.asList(paths));
        }
    }
}

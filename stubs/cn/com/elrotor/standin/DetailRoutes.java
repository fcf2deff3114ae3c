package cn.com.elrotor.standin;

/**
 * The stand-in server's paths for the article detail, gallery, recommended videos, comments on news, newspaper.
 */
final class DetailRoutes {
    private DetailRoutes() {
    }

    static void register() {
    }
}

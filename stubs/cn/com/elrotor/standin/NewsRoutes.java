package cn.com.elrotor.standin;

/**
 * The stand-in server's paths for the news lists: the news seed, channel lists, banners and the list pages.
 */
final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register() {
    }
}

package cn.com.elrotor.standin;

/**
 * The stand-in server's paths for push tokens, version update, scan check, promotions.
 */
final class PushRoutes {
    private PushRoutes() {
    }

    static void register() {
    }
}

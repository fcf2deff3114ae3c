package cn.com.elrotor.standin;

/**
 * The stand-in server's paths for accounts: sign-in, registration, SMS codes, the personal centre, messages.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
    }
}

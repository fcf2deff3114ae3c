package cn.com.elrotor.standin;

/**
 * The stand-in server's paths for the 政务 and 服务 tabs, Q&A, complaints, payment.
 */
final class ZhengwuRoutes {
    private ZhengwuRoutes() {
    }

    static void register() {
    }
}

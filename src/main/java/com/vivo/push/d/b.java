/*
 * Handler that ag.a builds for type 100 commands. It calls f.a or f.b depending on the command's
 * d() flag. When that call returns true and the value from t.a has changed, it passes a
 * com.vivo.push.b.y command for the old value and then a com.vivo.push.b.f command for the new
 * value to com.vivo.push.a.a.a.
 */
package com.vivo.push.d;

final class b extends com.vivo.push.l {
    b(com.vivo.push.o command) {
        super(command);
    }

    @Override
    protected final void a(com.vivo.push.o command) {
        com.vivo.push.b.d_2 switchCommand = (com.vivo.push.b.d_2) command;
        // Read before the toggle so it can be compared with the value read afterwards.
        com.vivo.push.model.b previousInfo = com.vivo.push.util.t.a(a_4);
        boolean enabled = switchCommand.d();
        try {
            if (enabled ? f.a(a_4) : f.b(a_4)) {
                com.vivo.push.model.b currentInfo = com.vivo.push.util.t.a(a_4);
                // nothing to send when the info did not change
                if (previousInfo != null && currentInfo != null && currentInfo.a() != null
                        && currentInfo.a().equals(previousInfo.a())) {
                    return;
                }
                // The old value is sent before the new one, and a side that is null is skipped.
                if (previousInfo != null && previousInfo.a() != null) {
                    com.vivo.push.b.y previousCommand = new com.vivo.push.b.y(previousInfo.a());
                    com.vivo.push.a.a.a(a_4, previousInfo.a(), previousCommand);
                }
                if (currentInfo != null && currentInfo.a() != null) {
                    com.vivo.push.b.f currentCommand = new com.vivo.push.b.f();
                    com.vivo.push.a.a.a(a_4, currentInfo.a(), currentCommand);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, which ends the handler.
            e.printStackTrace();
        }
    }
}

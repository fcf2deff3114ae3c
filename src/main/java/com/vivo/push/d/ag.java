/*
 * Two factory methods that turn a command's numeric type, read from b(), into a new handler object
 * wrapping that command. Type codes 1 to 11 and 20 map to the same classes in both methods, so
 * those classes must be usable both as com.vivo.push.l and as z. Method a also covers 12, 100, 101
 * and the 2000 to 2015 range, sending 0 and most of that range to ah. Method b also maps 2016 to
 * k.
 */
package com.vivo.push.d;

public final class ag {
    // Picks the handler for a command by its type; unknown types give null.
    public static com.vivo.push.l a(com.vivo.push.o command) {
        // The type is read once and switched on, and each call returns a freshly built handler,
        // never a shared one.
        int type = command.b();
        com.vivo.push.l handler;
        switch (type) {
            case 20:
                handler = new af(command);
                return handler;
            // Type 100 goes to class b, which casts the command to com.vivo.push.b.d_2. A type 100
            // command of any other class therefore fails there with ClassCastException.
            case 100:
                handler = new b(command);
                return handler;
            case 101:
                handler = new c_2(command);
                return handler;
            case 1:
                handler = new aa(command);
                return handler;
            case 2:
                handler = new h(command);
                return handler;
            case 3:
                handler = new p(command);
                return handler;
            case 4:
                handler = new r(command);
                return handler;
            case 5:
                handler = new u(command);
                return handler;
            case 6:
                handler = new x(command);
                return handler;
            case 7:
                handler = new n(command);
                return handler;
            case 8:
                handler = new l(command);
                return handler;
            case 9:
                handler = new g(command);
                return handler;
            case 10:
                handler = new d_2(command);
                return handler;
            case 11:
                handler = new ad(command);
                return handler;
            case 12:
                handler = new f(command);
                return handler;
            // 2006 and 2007 get their own classes, while the surrounding 2000-series codes fall
            // through to ah below.
            case 2006:
                handler = new a(command);
                return handler;
            case 2007:
                handler = new ai(command);
                return handler;
            // 0 shares ah with the 2000-series codes listed with it. 2016 is not among them and
            // gives null in this method.
            case 0:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
                handler = new ah(command);
                return handler;
            default:
                handler = null;
                return handler;
        }
    }

    // Picks the handler for a command by its type; unknown types give null.
    public static z b(com.vivo.push.o command) {
        // Codes 0, 12, 100, 101 and 2000 to 2015 give null here, even though method a handles
        // them.
        int type = command.b();
        z handler;
        switch (type) {
            case 20:
                handler = new af(command);
                return handler;
            // Only this method knows 2016.
            case 2016:
                handler = new k(command);
                return handler;
            case 1:
                handler = new aa(command);
                return handler;
            case 2:
                handler = new h(command);
                return handler;
            case 3:
                handler = new p(command);
                return handler;
            case 4:
                handler = new r(command);
                return handler;
            case 5:
                handler = new u(command);
                return handler;
            case 6:
                handler = new x(command);
                return handler;
            case 7:
                handler = new n(command);
                return handler;
            case 8:
                handler = new l(command);
                return handler;
            case 9:
                handler = new g(command);
                return handler;
            case 10:
                handler = new d_2(command);
                return handler;
            case 11:
                handler = new ad(command);
                return handler;
            default:
                handler = null;
                return handler;
        }
    }
}

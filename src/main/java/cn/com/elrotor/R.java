package cn.com.elrotor;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_launcher_background = 2131231172;

    private drawable() {}
  }

  public static final class layout {
    public static final int activity_main = 2131558499;

    private layout() {}
  }
}

package cn.com.elrotor.mobile.xhnmedia;

/**
 * The bindable variable ids of this module's layouts; 0 stands for all of them.
 */
public class BR {
  public static final int _all = 0;

  public static final int media = 1;

  public static final int viewModel = 2;

  public static final int witness = 3;
}

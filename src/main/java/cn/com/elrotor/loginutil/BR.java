package cn.com.elrotor.loginutil;

/**
 * The bindable variable ids of this module's layouts; 0 stands for all of them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int functionModel = 2;
}

/*
 * Copies the "result" string extra from a ScanResultActivity's launching intent into its result
 * field, the same key ScanActivity passes when navigating to "/scan/result".
 */
package cn.com.elrotor.mobile.scanlibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a ScanResultActivity, otherwise this cast throws ClassCastException.
    ScanResultActivity substitute = (ScanResultActivity)target;
    substitute.result = substitute.getIntent().getStringExtra("result");
  }
}

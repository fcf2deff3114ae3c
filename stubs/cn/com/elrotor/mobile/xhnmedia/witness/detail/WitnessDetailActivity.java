/*
 * Placeholder for cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity (missing;
 * the witness player's branch writes it): lets the witness grid's tap (WitnessListFragment.openDetail)
 * compile. Delete this file when the real activity is in the build.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.app.Activity;

public class WitnessDetailActivity extends Activity {
}

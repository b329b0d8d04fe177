// Stand-in for the ad network's interstitial: a plain dialog with the text "Ad".
package ads.standin;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class Interstitial {
	private int shownCount;
	private Dialog dialog;

	public void show(Activity activity) {
		TextView text = new TextView(activity);
		text.setText("Ad");
		dialog = new Dialog(activity);
		dialog.setContentView(text);
		dialog.show();
		shownCount++;
	}

	public int getShownCount() { return shownCount; }

	public boolean isShowing() { return dialog != null && dialog.isShowing(); }
}

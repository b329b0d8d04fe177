// Stand-in for the ad network's banner view: a small text "Ad".
package ads.standin;

import android.content.Context;
import android.widget.TextView;

public class AdBanner extends TextView {
	public AdBanner(Context context) {
		super(context);
		setText("Ad");
	}
}

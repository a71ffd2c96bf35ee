// Stand-in for the China Mobile MM purchase SDK (not available here): what it reports.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onInitFinish(int status);

	void onBillingFinish(int status, HashMap purchaseInfo);

	void onQueryFinish(int state, HashMap paras);

	void onUnsubscribeFinish(int status);

	void onBeforeDownload();

	void onBeforeApply();

	void onAfterApply();

	void onAfterDownload();
}

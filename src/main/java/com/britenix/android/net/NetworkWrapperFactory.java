/*
 * Chooses the AbstractNetworkWrapper for a request: a wrapper injected through the second
 * constructor always wins. Otherwise API_TYPE_JAVA selects JavaNetworkWrapper, and any other value
 * selects ApacheNetworkWrapper.
 */
package com.britenix.android.net;

import android.app.Activity;

public class NetworkWrapperFactory implements INetworkWrapperFactory {

	/** Java的api请求方式 */
	public static final int API_TYPE_JAVA = 3;

	/** Apache的api请求方式 */
	public static final int API_TYPE_APACHE = 4;

	private AbstractNetworkWrapper mNetworkWrapper;
	private int mHttpType;
	private Activity mActivity;

	private ConnectNetHelper netHelper;

	public NetworkWrapperFactory(int httpType, Activity activity,
			ConnectNetHelper netHelper) {
		this.mHttpType = httpType;
		this.mActivity = activity;
		this.netHelper = netHelper;
	}

	public NetworkWrapperFactory(AbstractNetworkWrapper networkWrapper) {
		this.mNetworkWrapper = networkWrapper;
	}

	@Override
	public AbstractNetworkWrapper createNetworkWrapper(int type) {
		if (mNetworkWrapper != null) {
			return mNetworkWrapper;
		}

		if (type == API_TYPE_JAVA) {
			return new JavaNetworkWrapper(mHttpType, mActivity);
		}
		// Any type other than 3 lands here; for example, the default netType 0 that
		// DataRequestTask uses when params[0] is missing produces an ApacheNetworkWrapper.
		return new ApacheNetworkWrapper(mHttpType, mActivity, netHelper);
	}

}

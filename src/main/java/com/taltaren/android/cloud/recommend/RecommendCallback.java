/*
 * Callback contract that reports a success flag with a list of string-array records.
 */
package com.taltaren.android.cloud.recommend;

import java.util.List;

public interface RecommendCallback {
	void result(boolean isSuccess, List<String[]> infos);
}

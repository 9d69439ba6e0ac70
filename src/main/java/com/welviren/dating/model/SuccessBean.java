/*
 * Response type adding no fields to BaseResult, for calls returning no extra data.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class SuccessBean extends BaseResult {
}

/*
 * Inherits all WeChat callback handling from Umeng's activity unchanged.
 */
package com.galdalia.waitor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{}

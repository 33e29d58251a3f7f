/*
 * Subclass of the agoo Meizu push receiver that adds no behaviour.
 */
package com.galdalia.waitor;

import org.android.agoo.mezu.MeizuPushReceiver;

public class UMMeizuPushReceiver extends MeizuPushReceiver{
}

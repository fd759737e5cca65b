/*
 * Declares a model type with no fields or methods.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model;

public class DCServiceList {
}

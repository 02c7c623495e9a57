/*
 * Empty Fragment subclass that UnSettlementFragment extends without adding behavior.
 */
package com.pelmerex.daijia.driver.app.fragments;

import android.support.v4.app.Fragment;

public class BeanFragment extends Fragment{

}

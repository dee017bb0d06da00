/*
 * Empty model for the LiveRadio contract; it adds no members beyond implementing the interface.
 */
package com.pelterix.nbe.ui.live.model;

import com.pelterix.nbe.ui.live.contract.LiveRadioContract;

public class LiveRadioModel implements LiveRadioContract.Model {
}

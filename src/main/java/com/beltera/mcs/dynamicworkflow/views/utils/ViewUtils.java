package com.beltera.mcs.dynamicworkflow.views.utils;

public class ViewUtils {
}

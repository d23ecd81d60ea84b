package com.beltera.mcs.push.utils;

public class PushUtils {
}

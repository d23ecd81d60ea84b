package com.beltera.mcs.dynamicworkflow.views.models;

public class CardSummaryModel {
}

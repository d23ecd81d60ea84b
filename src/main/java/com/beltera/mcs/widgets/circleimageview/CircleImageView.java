package com.beltera.mcs.widgets.circleimageview;

public class CircleImageView {
}

package com.torrator.android.dyscan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class LightSensorListener implements SensorEventListener {
    public final SensorManager sensorManager;
    public Float lux = null;
    public Float maxLux = null;
    public Float minLux = null;
    public float luxSum = 0f;
    public int sampleCount = 0;

    public LightSensorListener(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == 5) {
            this.lux = Float.valueOf(event.values[0]);
            if (this.maxLux == null || this.lux.floatValue() > this.maxLux.floatValue())
                this.maxLux = this.lux;
            if (this.minLux == null || this.lux.floatValue() < this.minLux.floatValue())
                this.minLux = this.lux;
            this.luxSum += this.lux.floatValue();
            this.sampleCount++;
        }
    }

    public void startListening() {
        Sensor s = this.sensorManager.getDefaultSensor(5);
        if (s != null) {
            this.sensorManager.registerListener(this, s, 3);
        }
    }

    public void stopListening() { this.sensorManager.unregisterListener(this); }
}

/*
 * Reports the device heading from the orientation sensor to one HeadingListener, but only when it
 * differs by more than 1 degree from the last reported value. start registers at UI rate and stop
 * unregisters. Until setHeadingListener is called, readings are dropped and lastHeading stays
 * unchanged.
 */
package com.brasato.ebookcar.home;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Starts at 0, so the first reading further than 1 degree from 0 is reported.
     */
    private float lastHeading;
    private HeadingListener listener;

    public interface HeadingListener {
        void onHeadingChanged(float heading);
    }

    public OrientationListener(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 获取方向传感器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // If the service or the sensor is missing, nothing is registered and onSensorChanged never
        // runs.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // Needs start to have run first; before that sensorManager is null.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Example: with lastHeading 10.0, a reading of 10.8 is skipped and 11.2 is reported
            // and stored. The difference doesn't wrap, so going from 359.5 to 0.5 counts as 359
            // degrees and is reported.
            float xDirection = event.values[0];
            // Threshold against the last reported value, so a slow turn is reported once it adds
            // up to more than 1 degree.
            if (Math.abs(xDirection - lastHeading) > 1.0 && listener != null) {
                listener.onHeadingChanged(xDirection);
                lastHeading = xDirection;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setHeadingListener(HeadingListener l) {
        listener = l;
    }
}

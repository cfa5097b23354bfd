/*
 * Turns uplink RSSI readings for the 2G and 5G bands, and the phone's own RSSI, into integer
 * signal scores and posts them on the EventBus as ValueEntry objects. start or resume registers
 * for events and asks the task manager for device RSSI. A CredentialEvent for GET_UPLINK_RSSI_ALL
 * then pulls the latest band readings from the BrivaLor manager into bounded histories and posts a
 * SIGNAL_DEVICE score. The inner SignalCalculator keeps those histories, scores them, and writes
 * the outer support, connection and data flags as it goes. stop removes the poll task and
 * unregisters from the EventBus.
 */
package com.jaltatia.hellotp.model;

import de.greenrobot.event.EventBus;

import android.os.Handler;

import app.core.AppController;
import app.notify.CredentialEvent;
import app.notify.ValueEntry;

import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.ValueEnum;
import com.jaltatia.hellotp.util.AppLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class BraleRixManager {
    private final static String TAG = "BraleRixManager";
    private Runnable pollTask;
    private Handler handler;
    private AppController device;
    private SignalCalculator signalCalculator;
    /**
     * These flags are written by SignalCalculator while scoring, so they hold the view from the
     * most recent deviceSignal or rawSignal call.
     */
    private boolean connected2G;
    private boolean connected5G;
    private boolean support2G;
    private boolean support5G;
    private boolean has2GData;
    private boolean has5GData;

    private boolean use2GRssi = true;
    private boolean use5GRssi = true;

    public BraleRixManager(AppController device) {
        AppLog.info(TAG, "manager created");
        this.device = device;
        signalCalculator = new SignalCalculator();
        use2GRssi = true;
        use5GRssi = true;
        has5GData = true;
        has2GData = true;
        // The no-argument Handler binds to the Looper of the constructing thread, so pollTask runs
        // on that thread.
        handler = new Handler();
        // Once posted, pollTask scores the phone RSSI and reposts itself every 1000 ms until
        // stopPolling removes it.
        pollTask = new Runnable() {
            @Override
            public void run() {
                pushPhoneSignal(device.getAppManager().getPhoneRssi());
                handler.postDelayed(pollTask, 1000L);
            }
        };
        // Registering here lets onEvent receive events before start is called; resume checks
        // registration before registering again.
        EventBus.getDefault().register(this);
    }

    /**
     * Each post reflects only the last five phone readings, because the phone history holds five
     * entries.
     */
    private void pushPhoneSignal(Integer phoneRssi) {
        signalCalculator.addPhoneRssi(phoneRssi);
        sendSignal(ValueEnum.SIGNAL_PHONE, String.valueOf(signalCalculator.phoneSignal()));
    }

    /**
     * Scores come from (average + 90) * 2 truncated toward zero, so -90 maps to 0, -65 to 50 and
     * -40 to 100.
     */
    private class SignalCalculator {
        /**
         * Band histories keep the last ten readings and the phone history the last five; zero
         * readings stay in the list, but average skips them.
         */
        private CircularList<Integer> rssi2GHistory = new CircularList<Integer>(10);
        private CircularList<Integer> rssi5GHistory = new CircularList<Integer>(10);
        private CircularList<Integer> phoneRssiHistory = new CircularList<Integer>(5);

        // averages the non-zero entries, NaN if there are none
        private Double average(CircularList<Integer> input) {
            Double count = 0.0;
            Double data = 0.0;
            try {
                if (input.size() > 2) {
                    Integer maxValue = Collections.max(input);
                    Integer minValue = Collections.min(input);
                }
            } catch (NoSuchElementException e) {
            }
            // Skipping zeros means a list of only zeros divides 0.0 by 0.0 just like an empty
            // list, and callers use isNaN as the has-data test.
            for (Integer number : input) {
                if (number.equals(0)) {
                    continue;
                } else {
                    data += number;
                    count++;
                }
            }

            return data / count;
        }

        public void addRssi2G(int rssi) {
            rssi2GHistory.add(rssi);
        }

        public void addRssi5G(int rssi) {
            rssi5GHistory.add(rssi);
        }

        public void addPhoneRssi(int rssi) {
            phoneRssiHistory.add(rssi);
        }

        /**
         * Returns -1 before any band reading is stored, and -2 or 59 from the band checks.
         * Otherwise a score is returned that is raised to 0 when negative but not capped, so an
         * average of -30 gives 120.
         */
        public Integer deviceSignal() {
            if (rssi2GHistory.isEmpty() && rssi5GHistory.isEmpty()) {
                AppLog.warn(TAG, "device 2G and 5G rssi data not ready");
                return -1;
            } else {
                support2G = device.getBrivaLorManager().isWifi2GUplinkEnabled();
                support5G = device.getBrivaLorManager().isWifi5GUplinkEnabled();
                connected2G = device.getBrivaLorManager().config.optBoolean("KEY_UPLINK_2G_IS_CONNECTED");
                connected5G = device.getBrivaLorManager().config.optBoolean("KEY_UPLINK_5G_IS_CONNECTED");
            }

            Double raw2GAvg = average(rssi2GHistory);
            Double raw5GAvg = average(rssi5GHistory);
            // -90 survives only when no band has data and neither band is supported, giving a
            // score of 0.
            Double avg = -90.0;

            has2GData = !raw2GAvg.isNaN();
            has5GData = !raw5GAvg.isNaN();

            // a supported band without data: 59 if the other band is supported, has data and is connected, else -2
            if (support2G && (!has2GData)) {
                if (support5G && has5GData && connected5G) {
                    return 59;
                } else {
                    return -2;
                }
            } else if (support5G && !has5GData) {
                if (support2G && has2GData && connected2G) {
                    return 59;
                } else {
                    return -2;
                }
            } else {
                //  has2GData && has5GData
                //  has 2GData && !has5GData
                //  !has2GData && has5GData
                if (has2GData && has5GData) {
                    // With both bands, averageBandRssi may return -85 instead of the mean; -2
                    // needs both bands disconnected, so one connected band is enough to score.
                    avg = averageBandRssi(raw2GAvg, raw5GAvg);
                    if (!connected2G && !connected5G) {
                        return -2;
                    }
                } else if (has2GData) {
                    avg = raw2GAvg;
                    if (!connected2G) {
                        return -2;
                    }
                } else if (has5GData) {
                    avg = raw5GAvg;
                    if (!connected5G) {
                        return -2;
                    }
                }
                // Example: bands averaging -60 and -70 give a mean of -65, so (-65 + 90) * 2 = 50.
                Double scale = (avg + 90.0) * 2.0;
                Integer output = scale.intValue();
                if (output < 0) {
                    output = 0;
                }

                return output;
            }
        }

        /*
        **
        **  @return phone signal strength in range <0, 100>
        **  where
        **      -1 means the data list have no entries(not ready)
        **
        ** */
        public Integer phoneSignal() {
            Double avg = average(phoneRssiHistory);

            if (phoneRssiHistory.isEmpty()) {
                // no data
                AppLog.warn(TAG, "phone rssi data not ready");
                return -1;
            }

            // A mean of exactly 0.0, for example from readings -5 and 5, is scored as -90, giving
            // 0. An all-zero history gives a NaN mean, which this comparison does not match, but
            // NaN.intValue() is 0, so it also ends at 0.
            if (avg.compareTo(0.0) == 0) {
                avg = -90.0;
            }

            Double scale = (avg + 90.0) * 2.0;
            Integer output = scale.intValue();
            // Example: an average of -35 gives 110, which is reported as 100.
            if (output > 100) {
                output = 100;
            } else if (output < 0) {
                output = 0;
            }

            return output;
        }

        // the function contains no filters, and averages only when both has 2GData and 5GData
        public Integer rawSignal() {
            // Unlike deviceSignal, this ignores support and connection state and never returns -2
            // or 59, only -1 or a 0 to 100 score. It still updates has2GData and has5GData.
            if (rssi2GHistory.isEmpty() && rssi5GHistory.isEmpty()) {
                // no data
                AppLog.warn(TAG, "device 2G and 5G rssi data not ready");
                return -1;
            }

            Double raw2GAvg = average(rssi2GHistory);
            Double raw5GAvg = average(rssi5GHistory);
            Double rawAvg = -90.0;

            has2GData = !raw2GAvg.isNaN();
            has5GData = !raw5GAvg.isNaN();

            if (has2GData && has5GData) {
                rawAvg = averageBandRssi(raw2GAvg, raw5GAvg);
            } else if (has2GData) {
                rawAvg = raw2GAvg;
            } else if (has5GData) {
                rawAvg = raw5GAvg;
            }

            Double scale = (rawAvg + 90.0) * 2.0;
            Integer output = scale.intValue();
            if (output > 100) {
                output = 100;
            } else if (output < 0) {
                output = 0;
            }
            AppLog.debug(TAG, "Raw Rssi " + output);
            return output;

        }
    }

    /**
     * Each add drops entries from the head until size is at most limit, keeping the newest
     * readings; the eleventh add to a ten-entry list removes the oldest.
     */
    private class CircularList<E> extends LinkedList<E> {
        private int limit;

        public CircularList(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E o) {
            boolean added = super.add(o);
            while (added && size() > limit) {
                super.remove();
            }
            return added;
        }
    }

    /**
     * data is the score as a decimal string, so a not-ready result is posted as "-1".
     */
    private void sendSignal(ValueEnum type, String data) {
        EventBus.getDefault().post(new ValueEntry(type, data));
    }

    // -85 when either band is below -75, otherwise the average of both bands
    private Double averageBandRssi(Double rssi2G, Double rssi5G) {
        Double avg = -85.0;
        // Example: -70 and -72 give -71, while -60 and -80 give -85 because -80 is below -75.
        if (rssi2G < -75.0 || rssi5G < -75.0) {
            return avg;
        } else {
            avg = (rssi2G + rssi5G) / 2.0;
        }
        return avg;
    }

    private void stopPolling() {
        handler.removeCallbacks(pollTask);
    }

    /**
     * Any result of getDeviceRssi is discarded here; band readings are read later in
     * refreshUplinkRssi.
     */
    private void requestRssi() {
        device.getTaskManager().getDeviceRssi(10);
    }

    /**
     * Both bands get a reading on every call, so the two histories stay the same length and fill
     * together.
     */
    private void refreshUplinkRssi() {
        signalCalculator.addRssi2G(device.getBrivaLorManager().getUplinkRssi2G());
        signalCalculator.addRssi5G(device.getBrivaLorManager().getUplinkRssi5G());
        sendSignal(ValueEnum.SIGNAL_DEVICE, String.valueOf(signalCalculator.deviceSignal()));
    }

    public Integer getRawSignalStrength() {
        return signalCalculator.rawSignal();
    }

    /**
     * The score is recomputed from the stored histories on each call and refreshes the shared band
     * flags; nothing is cached.
     */
    public Integer getSignalStrength() {
        return signalCalculator.deviceSignal();
    }

    /**
     * EventBus finds this method by its onEvent name; every subtask other than GET_UPLINK_RSSI_ALL
     * is ignored.
     */
    public void onEvent(CredentialEvent event) {
        AppLog.info(TAG, "on TaskManagerEvent: " + event.subTask);
        SubTaskEnum subTask = event.subTask;

        switch (subTask) {
            case GET_UPLINK_RSSI_ALL:
                refreshUplinkRssi();
                break;
            default:
                break;
        }
    }

    /**
     * Only scores from 61 to 100 count as a good signal. The sentinel values -1, -2 and 59 all
     * report a bad signal, and so does any score above 100.
     */
    public boolean checkBadSignal() {
        // Recomputes deviceSignal rather than reusing a posted value, and stores it with
        // setRawUpLinkRssi before the range test.
        int rawRssi = signalCalculator.deviceSignal();
        device.getBrivaLorManager().setRawUpLinkRssi(rawRssi);
        AppLog.warn(TAG, "Rssi: " + rawRssi);
        if (rawRssi <= 100 && rawRssi > 60) {
            // valid RSSI range, return false
            device.getBrivaLorManager().setInBadSignal(false);
            return false;
        }
        device.getBrivaLorManager().setInBadSignal(true);

        return true;
    }

    /**
     * Registration is checked first so a manager already registered by the constructor is not
     * registered twice; each call issues a new RSSI request.
     */
    public void resume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestRssi();
    }

    public void start() {
        AppLog.info(TAG, "manager started");
        resume();
    }

    /**
     * Unregisters without checking; start or resume registers again.
     */
    public void stop() {
        AppLog.info(TAG, "manager stopped");
        stopPolling();
        EventBus.getDefault().unregister(this);
    }
}

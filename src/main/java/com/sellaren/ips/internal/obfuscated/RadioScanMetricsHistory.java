/*
 * Single shared store of RadioScanMetrics, kept in a current list and an archived list. It records
 * entries only while the static loggingEnabled flag is true. The one instance is created in Holder
 * and reached through Companion.getInstance, which goes through a Kotlin lazy initialized by
 * HistoryInstanceFactory. Each add wraps the list append in a function object and hands it to
 * runIfEnabled, so with logging off nothing is stored. Both lists are plain ArrayLists without
 * locking.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class RadioScanMetricsHistory {
    /**
     * Defaults to false, so adds are dropped until it is set.
     */
    private static boolean loggingEnabled;

    public static final RadioScanMetricsHistory.Companion Companion = new RadioScanMetricsHistory.Companion((DefaultConstructorMarker)null);

    /**
     * Kotlin's lazy without a mode argument synchronizes its first initialization.
     */
    private static final Lazy lazyInstance;

    private List<RadioScanMetrics> metrics = (List<RadioScanMetrics>) new ArrayList();
    private List<RadioScanMetrics> archivedMetrics = (List<RadioScanMetrics>) new ArrayList();

    private RadioScanMetricsHistory() {
    }

    public RadioScanMetricsHistory(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    /**
     * These static accessors let the local action classes reach the private lists; they return the
     * live lists themselves.
     */
    public static final List<RadioScanMetrics> getMetrics(RadioScanMetricsHistory history) {
        return history.metrics;
    }

    /**
     * The block runs at once on the caller's thread, or not at all.
     */
    private final void runIfEnabled(Function0 block) {
        if (loggingEnabled) {
            block.invoke();
        }
    }

    public static final List<RadioScanMetrics> getArchivedMetrics(RadioScanMetricsHistory history) {
        return history.archivedMetrics;
    }

    public final void addMetrics(final RadioScanMetrics data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The local class captures both data and the outer history.
        final class AddMetricAction extends Lambda implements Function0 {
            AddMetricAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                addMetric();
                return Unit.INSTANCE;
            }

            public final void addMetric() {
                RadioScanMetricsHistory.getMetrics(RadioScanMetricsHistory.this).add(data);
            }
        }
        this.runIfEnabled(new AddMetricAction());
    }

    public final void addArchivedMetrics(final RadioScanMetrics data) {
        Intrinsics.checkNotNullParameter(data, "data");
        final class AddArchivedMetricAction extends Lambda implements Function0 {
            AddArchivedMetricAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                addArchivedMetric();
                return Unit.INSTANCE;
            }

            public final void addArchivedMetric() {
                RadioScanMetricsHistory.getArchivedMetrics(RadioScanMetricsHistory.this).add(data);
            }
        }
        this.runIfEnabled(new AddArchivedMetricAction());
    }

    static {
        // The first getValue calls HistoryInstanceFactory, which reads Holder and so triggers
        // Holder's static initialization.
        lazyInstance = LazyKt.lazy(HistoryInstanceFactory.INSTANCE);
    }

    static final class Holder {
        public static final RadioScanMetricsHistory.Holder INSTANCE;
        private static final RadioScanMetricsHistory historyInstance;

        private Holder() {
        }

        public final RadioScanMetricsHistory getInstance() {
            return historyInstance;
        }

        static {
            INSTANCE = new RadioScanMetricsHistory.Holder();
            // The history is created when Holder is first initialized, and every getInstance call
            // returns this same object.
            historyInstance = new RadioScanMetricsHistory((DefaultConstructorMarker)null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every call returns the same instance after the first initialization.
         */
        public final RadioScanMetricsHistory getInstance() {
            Lazy lazy = RadioScanMetricsHistory.getLazyInstance();
            return (RadioScanMetricsHistory) lazy.getValue();
        }
    }
}

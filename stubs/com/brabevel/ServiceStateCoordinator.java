/*
 * Stand-in for the mapping SDK's service state coordinator (outside code that can't be had).
 */
package com.brabevel;

import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.management.AppStateManager;
import com.brabevel.core.management.ConfigurationManager;

public class ServiceStateCoordinator {
    public ServiceStateCoordinator(ConfigurationManager configurationManager, AppStateManager appStateManager,
                                   AppContextWrapper appContextWrapper,
                                   FeatureAvailabilityCoordinator featureAvailabilityCoordinator) {
    }
}

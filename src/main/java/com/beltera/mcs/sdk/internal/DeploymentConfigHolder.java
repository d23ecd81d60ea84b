/*
 * Process-wide holder for the deployment configuration, created by initialize and read through
 * getInstance, which returns null before the first call. Each call replaces the instance, and the
 * Context is not kept.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;

/**
 * A Class to hold the Deployment Configuration Object
 */
public class DeploymentConfigHolder
{
    private static DeploymentConfigHolder instance;

    private CardAppDeploymentConfiguration deploymentConfiguration;

    private DeploymentConfigHolder(Context appContext,
                                   CardAppDeploymentConfiguration deploymentConfiguration)
    {
        this.deploymentConfiguration = deploymentConfiguration;
    }

    public static void initialize(Context appContext,
                                  CardAppDeploymentConfiguration deploymentConfiguration)
    {
        try
        {
            // The configuration is stored as given, so a null value yields a holder whose
            // accessors return null.
            instance = new DeploymentConfigHolder(appContext, deploymentConfiguration);
        }
        catch (CardAppDeploymentConfigManager$Exception e)
        {
        }
    }

    public static DeploymentConfigHolder getInstance()
    {
        return instance;
    }

    public CardAppDeploymentConfiguration getDeploymentConfiguration()
    {
        return deploymentConfiguration;
    }

    /**
     * Returns the same object as getDeploymentConfiguration, since both accessors read the one
     * field.
     */
    public CardAppDeploymentConfiguration getConfiguration()
    {
        return deploymentConfiguration;
    }
}

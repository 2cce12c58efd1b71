// Stand-in for Fabric's Kit (not served): a kit that Fabric starts.
package io.fabric.sdk.android;

/**
 * Fabric's Kit is generic and declares getVersion, getIdentifier and doInBackground; this stub
 * declares none of them.
 */
public abstract class Kit {
}

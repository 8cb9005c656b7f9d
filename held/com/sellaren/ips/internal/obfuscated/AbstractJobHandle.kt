package com.sellaren.ips.internal.obfuscated

/**
 * Node bound to [job]; attaching hands this node over to that job.
 */
internal abstract class AbstractJobHandle<out J : RefreshJob>(
    @JvmField val job: J
) : yp(), aab, HandleMarker {

    override val isActive: Boolean
        get() = true

    override val parentHandle: ParentHandle?
        get() = null

    override fun attachToParent() {
        // Fails with ClassCastException when job is not a JobSupport; that job then receives this
        // node.
        val parent = job as JobSupport
        parent.a(this)
    }

    override fun toString(): String =
        Debug.simpleName(this) + "@" + Debug.hexAddress(this) + "[job@${Debug.hexAddress(job)}]"
}

/*
 * Tracks a nesting position as a chain of nodes in three modes: root, chain (positional entries)
 * and leaf (a name submitted before each advance). Each node keeps a parent link and one cached
 * child that the enter methods create once and then reset and reuse, so revisiting a depth
 * allocates no new node. submit and advance return status codes that tell the caller where it
 * stands. An optional MappedFile per level checks each submitted name through isRejected and
 * throws a JsonGenerationException when the name is rejected.
 */
package app.nodes;

import androidx.core.view.a1_2;

import core.ItemBase;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonGenerationException;

public class ChainNode extends ItemBase {

    /**
     * create passes null here, so calling ascend on the root returns null.
     */
    protected final ChainNode parent;
    /**
     * Built lazily by the enter methods and reused for every later entry one level down.
     */
    protected ChainNode child;
    protected Object payload;
    /**
     * Holds the name last given to submit; advance clears submitted but keeps value until the next
     * reset.
     */
    protected String value;
    protected boolean submitted;
    /**
     * Optional: when null, names are not validated and children get no config.
     */
    protected MappedFile config;

    public static ChainNode create(MappedFile config) {
        return new ChainNode(MODE_ROOT, null, config);
    }

    protected ChainNode(final int mode, final ChainNode parent, final MappedFile config) {
        this.kind = mode;
        this.parent = parent;
        this.config = config;
        // A position of -1 means nothing has been advanced yet; the first advance makes it 0.
        this.position = -1;
    }

    protected ChainNode(final int mode, final ChainNode parent, final MappedFile config, final Object payload) {
        this.kind = mode;
        this.parent = parent;
        this.config = config;
        this.position = -1;
        this.payload = payload;
    }

    /**
     * Throws the checked JsonGenerationException through sneakyThrow, so submit needs no throws
     * clause. The generator is attached only when the config's source is a JsonGenerator, and
     * anything that isRejected or getSource throws passes through unchanged.
     */
    private final void validate(final MappedFile config, final String name) {
        try {
            if (config.isRejected(name)) {
                Object source = config.getSource();
                throw new JsonGenerationException(a1_2.b(-56, "") + name + "",
                        source instanceof JsonGenerator ? (JsonGenerator) source : null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * Clears only this node's payload; the cached child and the parent's state are left as they
     * are.
     */
    public ChainNode ascend() {
        this.payload = null;
        return this.parent;
    }

    public ChainNode enterNext() {
        if (this.child == null) {
            this.child = new ChainNode(MODE_CHAIN, this, config == null ? null : config.createChild());
            return this.child;
        }
        // A re-entered child is the same object as before, reset to chain mode, so any reference
        // kept to it now sees the new state.
        return child.reset(MODE_CHAIN);
    }

    public ChainNode enterNextWith(final Object payload) {
        if (this.child == null) {
            this.child = new ChainNode(MODE_CHAIN, this, config == null ? null : config.createChild(), payload);
            return this.child;
        }
        return child.resetWith(MODE_CHAIN, payload);
    }

    /**
     * Same as enterNext but in leaf mode, where each advance needs a submit first.
     */
    public ChainNode enterDeep() {
        if (this.child == null) {
            this.child = new ChainNode(MODE_LEAF, this, config == null ? null : config.createChild());
            return this.child;
        }
        return child.reset(MODE_LEAF);
    }

    public ChainNode enterDeepWith(final Object payload) {
        if (this.child == null) {
            this.child = new ChainNode(MODE_LEAF, this, config == null ? null : config.createChild(), payload);
            return this.child;
        }
        return this.child.resetWith(MODE_LEAF, payload);
    }

    public MappedFile getConfig() {
        return this.config;
    }

    @Override
    public final ChainNode getParent() {
        return parent;
    }

    /**
     * The config is reset as well, so name checks for this level start fresh; the child link is
     * kept.
     */
    public ChainNode reset(final int mode) {
        this.kind = mode;
        this.position = -1;
        this.value = null;
        this.submitted = false;
        this.payload = null;
        if (config != null) config.reset();
        return this;
    }

    /**
     * Same as reset, except that payload is set instead of cleared.
     */
    public ChainNode resetWith(final int mode, final Object payload) {
        this.kind = mode;
        this.position = -1;
        this.value = null;
        this.submitted = false;
        this.payload = payload;
        if (config != null) config.reset();
        return this;
    }

    /**
     * Replaces the config without resetting any state; existing children keep the configs they
     * were built with.
     */
    public ChainNode withConfig(MappedFile config) {
        this.config = config;
        return this;
    }

    /**
     * Example on a fresh leaf (position -1): submit returns 0; after advance moves position to 0,
     * the next submit returns 1; a second submit without advance returns 4, as does any submit
     * outside leaf mode.
     */
    public int submit(final String rawValue) {
        if (this.kind != MODE_LEAF || this.submitted) return STATUS_NAME_UNEXPECTED;
        this.submitted = true;
        this.value = rawValue;
        // value and submitted are already set when validate throws.
        if (this.config != null) validate(config, rawValue);
        return this.position < 0 ? STATUS_FIRST : STATUS_NEXT;
    }

    /**
     * In leaf mode, advance returns 5 and leaves position unchanged if no name was submitted;
     * otherwise it returns 2. A chain node returns 0 on its first advance and 1 after that.
     */
    public int advance() {
        if (this.kind == MODE_LEAF) {
            if (!this.submitted) return STATUS_NAME_MISSING;
            this.submitted = false;
            this.position = this.position + 1;
            return STATUS_AFTER_NAME;
        }
        if (this.kind == MODE_CHAIN) {
            final boolean hasPrevious = this.position >= 0;
            this.position = this.position + 1;
            return hasPrevious ? STATUS_NEXT : STATUS_FIRST;
        }
        this.position = this.position + 1;
        // For the root, the first advance moves -1 to 0 and returns 0; every later one returns 3.
        return this.position != 0 ? STATUS_NEXT_ROOT : STATUS_FIRST;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unwrapped; the RuntimeException return
        // type lets callers write throw sneakyThrow(...) even though the method never returns.
        throw (T) thrown;
    }

    /**
     * create uses ROOT, enterNext and enterNextWith use CHAIN, and enterDeep and enterDeepWith use
     * LEAF.
     */
    private static final int MODE_CHAIN = 1;
    private static final int MODE_LEAF = 2;
    private static final int MODE_ROOT = 0;

    // Results of submit() and advance().
    private static final int STATUS_FIRST = 0;
    private static final int STATUS_NEXT = 1;
    private static final int STATUS_AFTER_NAME = 2;
    private static final int STATUS_NEXT_ROOT = 3;
    private static final int STATUS_NAME_UNEXPECTED = 4;
    private static final int STATUS_NAME_MISSING = 5;
}

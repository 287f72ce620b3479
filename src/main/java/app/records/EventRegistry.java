package app.records;

import F6.a0_2;

public final class EventRegistry {

    public static final class Handler extends BaseHandler {}

    public abstract static class BaseHandler {}

    /**
     * Passes both constructor arguments to the superclass unchanged and adds nothing else.
     */
    public static final class RegistryToken
            extends o7.a_2<RegistryToken> {
        public RegistryToken(F6.d_2 channel, F6.c_2 options) {
            super(channel, options);
        }
    }

    // Descriptor of the call taking an Event and answering with a Result.
    public static volatile a0_2<Event, Result> registry;

}

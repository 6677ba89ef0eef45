/*
 * Defines three singleton values, Input, Out and All, that are the implementations of
 * TotalTypeValue shown here. Each one has its own serializer. serializer() casts the class's
 * serializerDelegate to ko.g_2 and returns its getValue() cast to gp.c_2. The delegate is built
 * once, at class initialisation, from E6.a_2.H with ko.h_2.PUBLICATION and a factory.
 */
package app.club15.model.scorecard;

import modelsupport.ModelSerializerFactory;

@gp.j
public interface TotalTypeValue {
    TotalTypeValueCompanion Companion = TotalTypeValueCompanion.INSTANCE;

    @gp.j
    final class Input implements TotalTypeValue {
        /**
         * None of the three classes overrides equals, so comparison is by identity, and the
         * private constructor leaves INSTANCE as the only Input.
         */
        public static final Input INSTANCE = new Input();
        public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new ModelSerializerFactory(0));

        private Input() {
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((ko.g_2) serializerDelegate).getValue();
        }


    }

    @gp.j
    final class Out implements TotalTypeValue {
        public static final Out INSTANCE = new Out();
        public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new ModelSerializerFactory(1));

        private Out() {
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((ko.g_2) serializerDelegate).getValue();
        }


    }

    @gp.j
    final class All implements TotalTypeValue {
        public static final All INSTANCE = new All();
        /**
         * All takes its factory from ScorecardSerializerFactory, whereas Input and Out use
         * ModelSerializerFactory.
         */
        public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new modelsupport.ScorecardSerializerFactory(29));

        private All() {
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((ko.g_2) serializerDelegate).getValue();
        }


    }
}

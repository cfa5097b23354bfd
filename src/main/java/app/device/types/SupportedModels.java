/*
 * Holds fixed lists of device model names, grouped in nested holder classes that can only be
 * created inside themselves. Most lists are public static fields; a few are private and reached
 * through getters on each holder's instance singleton. The outer static initializer builds
 * allModels from ModelGroupE.extendedModels and ModelGroupG's modelsSetThree, so loading
 * SupportedModels also loads those two holders. Lists from CollectionsKt.listOf are read-only, and
 * several names appear in more than one list.
 */
package app.device.types;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SupportedModels {
    public static final List<String> allModels;
    public static final SupportedModels instance = new SupportedModels();
    /**
     * Mixes names that also sit in the group lists, such as P300 in ModelGroupE and KS240 in
     * ModelGroupG, so a match here does not point to one group.
     */
    public static final List<String> supportedModels = CollectionsKt.listOf(new String[]{"P125", "EP25", "P300", "P306", "L930", "KS240"});

    private SupportedModels() {
    }

    static {
        // Concatenation keeps order: the six extended models come first, then the four from
        // modelsSetThree, giving ten entries with no name repeated. The result is an ArrayList, so
        // unlike the listOf lists it accepts changes.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(ModelGroupE.extendedModels);
        arrayList.addAll(ModelGroupG.instance.getModelsSetThree());
        allModels = arrayList;
    }

    public static final class ModelGroupA {
        public static final ModelGroupA instance = new ModelGroupA();
        public static final List<String> models = CollectionsKt.listOf(new String[]{"C400", "C420", "D230"});
        /**
         * A one-entry subset of models; D230 also appears in ModelGroupB.
         */
        public static final List<String> fallbackModels = CollectionsKt.listOf("D230");

        private ModelGroupA() {
        }
    }

    public static final class ModelGroupB {
        public static final ModelGroupB instance = new ModelGroupB();
        public static final List<String> models = CollectionsKt.listOf(new String[]{"D230", "D200"});

        private ModelGroupB() {
        }
    }

    public static final class ModelGroupC {
        public static final ModelGroupC instance = new ModelGroupC();
        public static final List<String> models = CollectionsKt.listOf("H200");

        private ModelGroupC() {
        }
    }

    public static final class ModelGroupD {
        public static final ModelGroupD instance = new ModelGroupD();
        public static final List<String> models = CollectionsKt.listOf(new String[]{"L900", "L920", "L930"});

        private ModelGroupD() {
        }
    }

    public static final class ModelGroupE {
        public static final ModelGroupE instance = new ModelGroupE();
        public static final List<String> models = CollectionsKt.listOf(new String[]{"P300", "P306", "P400M", "EP40M"});
        /**
         * P400M and EP40M are in both models and extendedModels; defaultModels holds P135, which
         * only the extended list contains.
         */
        public static final List<String> extendedModels = CollectionsKt.listOf(new String[]{"P100M", "P125M", "P135", "P400M", "EP40M", "KP125M"});
        public static final List<String> defaultModels = CollectionsKt.listOf("P135");

        private ModelGroupE() {
        }
    }

    public static final class ModelGroupF {
        public static final ModelGroupF instance = new ModelGroupF();
        public static final List<String> s200Models = CollectionsKt.listOf(new String[]{"S200B", "S200D"});
        public static final List<String> primaryModels = CollectionsKt.listOf("T100");
        public static final List<String> secondaryModels = CollectionsKt.listOf("T110");
        /**
         * These two lists are private and are read through the getters on instance, e.g.
         * ModelGroupF.instance.getT310Models().
         */
        private static final List<String> t310Models = CollectionsKt.listOf(new String[]{"T310", "T315"});
        private static final List<String> t300Models = CollectionsKt.listOf("T300");

        private ModelGroupF() {
        }

        public final List<String> getT310Models() {
            return t310Models;
        }

        public final List<String> getT300Models() {
            return t300Models;
        }
    }

    public static final class ModelGroupG {
        public static final ModelGroupG instance = new ModelGroupG();
        public static final List<String> baseModels = CollectionsKt.listOf(new String[]{"S210", "S220"});
        /**
         * wideModels is the union of modelsSetOne and modelsSetTwo plus KS240, nine names.
         * modelsSetFour is wideModels without S500 and S500D.
         */
        public static final List<String> wideModels = CollectionsKt.listOf(new String[]{"S500", "S505", "S500D", "S505D", "KS205", "KS225", "KS240", "HS200", "HS220"});
        public static final List<String> ks240Models = CollectionsKt.listOf("KS240");
        private static final List<String> modelsSetOne = CollectionsKt.listOf(new String[]{"S500", "S505", "KS205", "HS200"});
        private static final List<String> modelsSetTwo = CollectionsKt.listOf(new String[]{"S500D", "S505D", "KS225", "HS220"});
        /**
         * Feeds the outer allModels; it equals modelsSetFour minus KS240, HS200 and HS220.
         */
        private static final List<String> modelsSetThree = CollectionsKt.listOf(new String[]{"S505", "S505D", "KS205", "KS225"});
        private static final List<String> modelsSetFour = CollectionsKt.listOf(new String[]{"S505", "S505D", "KS205", "KS225", "KS240", "HS200", "HS220"});

        private ModelGroupG() {
        }

        public final List<String> getModelsSetFour() {
            return modelsSetFour;
        }

        public final List<String> getModelsSetThree() {
            return modelsSetThree;
        }

        public final List<String> getModelsSetTwo() {
            return modelsSetTwo;
        }
    }
}

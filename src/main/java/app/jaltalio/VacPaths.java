/*
 * Supplies fixed relative paths of .pag files in the vac folder, one static getter per screen
 * state, such as detail loading or map editing. Each getter returns a literal string and uses no
 * state.
 */
package app.jaltalio;

public final class VacPaths {
    /**
     * This is the only instance, since the constructor is private, but the getters are static and
     * do not need it.
     */
    public static final VacPaths INSTANCE = new VacPaths();
    private VacPaths() {
    }

    public static final String getDetailCollectDustPath() {
        return "vac/vac_detail_collect_dust.pag";
    }

    public static final String getDetailLoadingPath() {
        return "vac/vac_detail_loading.pag";
    }

    public static final String getMapDividePath() {
        return "vac/vac_map_divide.pag";
    }

    public static final String getMapEditPath() {
        return "vac/vac_map_edit.pag";
    }

    public static final String getMapMergePath() {
        return "vac/vac_map_merge.pag";
    }

    public static final String getMapNoGoZonesPath() {
        return "vac/vac_map_no_go_zones.pag";
    }

    public static final String getMapVirtualWallPath() {
        return "vac/vac_map_virtual_wall.pag";
    }
}

/*
 * Fixed list of string resource ids for muscle group labels, in display order.
 */
package app.common.livedata

import com.proyecto.be24fit.R

object MuscleGroupLabels {

    /**
     * Callers that pick a label by position get whatever id sits at that index, so reordering or
     * inserting entries changes their labels.
     */
    val groupLabels = arrayOf(
        R.string.txt_spinner_grupo_hombros,
        R.string.txt_spinner_grupo_pecho,
        R.string.txt_spinner_grupo_biceps_der,
        R.string.txt_spinner_grupo_biceps_izq,
        R.string.txt_spinner_grupo_antebrazo_der,
        R.string.txt_spinner_grupo_antebrazo_izq,
        R.string.txt_spinner_grupo_abdominales,
        R.string.txt_spinner_grupo_cintura,
        R.string.txt_spinner_grupo_cadera,
        R.string.txt_spinner_grupo_muslo_der,
        R.string.txt_spinner_grupo_muslo_izq,
        R.string.txt_spinner_grupo_gemelo_der,
        R.string.txt_spinner_grupo_gemelo_izq,
        R.string.txt_spinner_grupo_cuello
    )

}

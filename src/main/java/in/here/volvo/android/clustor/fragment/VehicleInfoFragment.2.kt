package `in`.here.volvo.android.clustor.fragment

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Argument bundle keys; any reader must use the identical string.
 */
private const val ARG_PARAM2 = "param2"

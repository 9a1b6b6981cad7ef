package `in`.here.volvo.android.selection

/**
 * Turns a drag over list rows into selection changes for an ISelectionHandler. In Simple mode
 * every row passed over takes the selection state of the row where the drag started, inverted.
 */
class DragSelectionProcessor(private val selectionHandler: ISelectionHandler) :
    DragSelectTouchListener.OnDragSelectListener {

    enum class Mode { Simple }

    interface ISelectionHandler {
        fun getSelection(): Set<Int?>
        fun isSelected(index: Int): Boolean
        fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean)
    }

    private var mode = Mode.Simple
    private var startSelected = false

    fun withMode(mode: Mode): DragSelectionProcessor {
        this.mode = mode
        return this
    }

    override fun onSelectionStarted(start: Int) {
        startSelected = selectionHandler.isSelected(start)
        selectionHandler.updateSelection(start, start, !startSelected, true)
    }

    override fun onSelectChange(start: Int, end: Int, isSelected: Boolean) {
        selectionHandler.updateSelection(start, end, if (isSelected) !startSelected else startSelected, false)
    }

    override fun onSelectionFinished(end: Int) {}
}

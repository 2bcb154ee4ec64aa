package rows

import com.norvovia.model.ui.purchase_complete.PurchaseCompletedUiModel
import uimodel.UiModel

// The rows of the purchase completed list (PurchaseCompletedFragmentViewModel); only what it uses.

class SectionHeaderRow(val title: String) : UiModel

class PurchaseInfoRow(val data: PurchaseCompletedUiModel) : UiModel

class PriceRow(val data: PurchaseCompletedUiModel.Price) : UiModel

class TotalPriceRow(val data: PurchaseCompletedUiModel.TotalPrice) : UiModel

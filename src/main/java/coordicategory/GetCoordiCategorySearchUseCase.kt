/*
 * Hands the coordi category search intent model straight to CoordiRepository and returns the
 * repository's result unchanged.
 */
package coordicategory

import com.norvovia.model.ui.coordi_category_search.CoordiCategorySearchIntentModel
import repository.CoordiRepository

class GetCoordiCategorySearchUseCase(private val repository: CoordiRepository) {
    fun execute(model: CoordiCategorySearchIntentModel) = repository.getCoordiCategorySearch(model)
}

/*
 * A list item that wraps one FamilyPerson. createBinding inflates a ComposeBinding without
 * attaching it to the parent. bindView then sets the binding root's Compose content to a themed
 * FamilyPersonItemView for that person. The Factory companion's invoke lets callers build an item
 * as SelectPatientDialogItem(person).
 */
package com.valvinex.norveTro.screens.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.norveTro.screens.UiIdentifier
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.utils.withTestTag
import app.ui.binding.ComposeBinding
import norvetro.navigation.ItemTypes
import adapter.BindingItem

class SelectPatientDialogItem(
  data: FamilyPerson
) : BindingItem<ComposeBinding>() {

  val person: FamilyPerson = data
  /**
   * Starts at -1, and nothing in this class assigns another value.
   */
  override var identifier: Long = -1
  override val type: Int = ItemTypes.selectPatient

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ComposeBinding =
    ComposeBinding.inflate(inflater, parent, false)

  override fun bindView(binding: ComposeBinding, payloads: List<Any>) {
    // The payloads are only handed to super; the content below is rebuilt from person on every
    // bind.
    super.bindView(binding, payloads)
    binding.root.setContent {
      BdTheme {
        FamilyPersonItemView(
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              horizontal = 16.dp,
            ).withTestTag(UiIdentifier.PatientFamilyItem),
          person = person,
        )
      }
    }
  }

  companion object Factory {

    operator fun invoke(familyPerson: FamilyPerson) = SelectPatientDialogItem(familyPerson)
  }
}

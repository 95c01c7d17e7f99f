/*
 * Koin module for the shop screens: a fresh ShopRepository on each injection, and the two shop
 * view models scoped to their owners. Each get() is resolved from definitions that must also be
 * loaded into Koin.
 */
package app.shop.di

import app.repository.shop.ShopRepository
import app.shop.viewmodel.ShopProductsDetailsViewModel
import app.shop.viewmodel.ShopProductsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ShopModule {

    val shopModule = module {

        factory {
            ShopRepository(get(), get())
        }

        viewModel {
            ShopProductsViewModel(get(), get())
        }

        viewModel {
            ShopProductsDetailsViewModel(get(), get())
        }

    }

}

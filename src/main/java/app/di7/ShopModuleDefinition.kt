/*
 * Registers the shop's Koin definitions: nine repository factories, each giving a new instance on
 * every request, and three view models bound through the AndroidX view model DSL. Registration
 * order does not matter, because Koin resolves dependencies only when an instance is created.
 */
package app.di7

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ShopModuleDefinition : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        with(module) {

            factory(definition = ShopCartRepositoryFactory)

            factory(definition = ShopProductRepositoryFactory)

            factory(definition = ShopOrderRepositoryFactory)

            factory(definition = ShopSettingsRepositoryFactory)

            factory(definition = ShopCatalogRepositoryFactory)

            factory(definition = ShopReservationRepositoryFactory)

            factory(definition = ShopBasketRepositoryFactory)

            factory(definition = ShopCheckoutRepositoryFactory)

            factory(definition = ShopPaymentRepositoryFactory)

            viewModel(definition = ReservationViewModelDefinition)

            viewModel(definition = ShopViewModelDefinition)

            viewModel(definition = ShopCartViewModelDefinition)
        }
    }
}

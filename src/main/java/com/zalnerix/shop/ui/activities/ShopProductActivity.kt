/*
 * Hosts the shop navigation graph and, once the layout is set, sends the product id from the
 * launch arguments on to the product screen. It navigates through action_to_shop_product with the
 * id bundled as "idProduct".
 */
package com.zalnerix.shop.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.shop.args.ShopProductActivityArgs
import com.proyecto.be24fit.R

class ShopProductActivity : FontScaleActivity() {

    /**
     * Launch arguments, parsed lazily from the intent extras on first access.
     */
    private val viewModel: ShopProductActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_product)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHostFragment.navController
        //Id from intent extra
        val idProduct = viewModel.idProduct
        //navigation
        if (navController.currentDestination?.getAction(R.id.action_to_shop_product) != null) {
            // Navigates only when the current destination defines this action, because navigating
            // by an action the destination lacks throws instead of doing nothing.
            val bundle = bundleOf("idProduct" to idProduct)
            navController.navigate(R.id.action_to_shop_product, bundle, null)
        }
    }
}

/*
 * Spring configuration that registers one IGeneralForm bean for each entity implementation, six in
 * all, each named after its method. Because every bean has the same type, consumers must select
 * one by bean name or qualifier rather than by type alone.
 */
package spring;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import spring.entidad.aifco.form.AirpakForm;
import spring.entidad.cuallix.form.CuallixForm;
import spring.entidad.huichapan.form.HuichapanForm;
import spring.entidad.maravatio.form.MaravatioForm;
import spring.entidad.reforma.form.ReformaForm;
import spring.entidad.sindefinir.SinDefinirForm;
import spring.interfaces.IGeneralForm;

@Configuration
public class AppConfig {

    @Bean
    public IGeneralForm reforma() {
        return new ReformaForm();
    }

    @Bean
    public IGeneralForm airpak() {
        return new AirpakForm();
    }

    @Bean
    public IGeneralForm maravatio() {
        return new MaravatioForm();
    }

    @Bean
    public IGeneralForm huichapan() {
        return new HuichapanForm();
    }

    @Bean
    public IGeneralForm sindefinir() {
        return new SinDefinirForm();
    }

    @Bean
    public IGeneralForm cuallix() {
        return new CuallixForm();
    }

}
